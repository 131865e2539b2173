/*
 * Keeps one process-wide instance holding the application Context and a SynchronousQueue of web
 * screen results. Connector code blocks on take() from this queue while a web page is shown, so
 * the code that finishes that page has to put a CSPWebViewStatus into the same queue.
 */
package jp.cyvotec.sppay.sdk.common;

import android.content.Context;

import java.util.concurrent.SynchronousQueue;

import jp.cyvotec.sppay.sdk.connector.transfer.CSPWebViewStatus;

/**
 * コンテキストを管理するクラス
 * <pre>
 * コンテキストの保持
 * Web画面表示のキューを保持
 * </pre>
 */
public class CSPContextManager {

	/**
	 * コンテキスト
	 */
	private volatile Context sApplicationContext;
	
	/**
	 * 同期を取るためのキュー
	 */
	private volatile SynchronousQueue<CSPWebViewStatus> queue;
	
	/**
	 * コンストラクタ
	 */
	private CSPContextManager() {
		// A SynchronousQueue has no capacity, so a put waits until a thread is taking.
		this.queue = new SynchronousQueue<CSPWebViewStatus>();
	}

	public static CSPContextManager getInstance() {
        return CSPContextManagerHolder.INSTANCE;
    }
	
	public Context getContext() {
		return sApplicationContext;
	}

	public SynchronousQueue<CSPWebViewStatus> getQueue() {
		return this.queue;
	}

	public void setContext(Context context) {
		sApplicationContext = context;
	}

    /**
     * Holder idiom: the JVM creates INSTANCE once, on first getInstance call, without explicit
     * locking.
     */
    public static class CSPContextManagerHolder {
        private static final CSPContextManager INSTANCE = new CSPContextManager();

        private CSPContextManagerHolder() {
        }
    }
}
