/*
 * Keeps the mile screens' shared data in five LiveData fields: three server answers that listeners
 * observe, plus the tab and header name, which are only read back through getters. An answer
 * stored with a setter is delivered to every listener whose owner is active, and a listener
 * registered later receives the latest stored answer once it becomes active. Nothing here fetches
 * data; callers store responses they obtained themselves.
 */
package com.norvovel.models;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.norvovel.membership.HttpApiAnnouncementResp;
import com.norvovel.membership.HttpApiDonationsResp;
import com.norvovel.membership.HttpApiExchangeableProductsResp;
import com.norvovel.membership.MileExchangeTab;

/**
 * Shared by the mile screens: the products miles can be exchanged for, the organizations they can
 * be donated to, the announcement, the tab showing and the header name.
 */
public class MileExchangeViewModel extends ViewModel {

    public interface ExchangeableProductsListener {
        void onChanged(HttpApiExchangeableProductsResp resp);
    }

    public interface DonationsListener {
        void onChanged(HttpApiDonationsResp resp);
    }

    public interface AnnouncementChangedListener {
        void onChanged(HttpApiAnnouncementResp resp);
    }

    private final MutableLiveData<HttpApiExchangeableProductsResp> mExchangeableProducts = new MutableLiveData<>();
    private final MutableLiveData<HttpApiDonationsResp> mDonations = new MutableLiveData<>();
    private final MutableLiveData<HttpApiAnnouncementResp> mAnnouncement = new MutableLiveData<>();
    /**
     * The tab and header name have no listener, so a screen learns of a change only by calling
     * getTab or getHeaderName again; both return null until set.
     */
    private final MutableLiveData<MileExchangeTab> mTab = new MutableLiveData<>();
    private final MutableLiveData<String> mHeaderName = new MutableLiveData<>();

    public MileExchangeViewModel() {
    }

    /**
     * Each call adds another observer for owner, which is removed when owner is destroyed.
     */
    public void setExchangeableProductsListener(LifecycleOwner owner, final ExchangeableProductsListener listener) {
        mExchangeableProducts.observe(owner, new Observer<HttpApiExchangeableProductsResp>() {
            @Override
            public void onChanged(@Nullable HttpApiExchangeableProductsResp resp) {
                // Null is passed through unchanged, so a listener sees null whenever null was
                // stored.
                listener.onChanged(resp);
            }
        });
    }

    public void setDonationsListener(LifecycleOwner owner, final DonationsListener listener) {
        mDonations.observe(owner, new Observer<HttpApiDonationsResp>() {
            @Override
            public void onChanged(@Nullable HttpApiDonationsResp resp) {
                listener.onChanged(resp);
            }
        });
    }

    public void setAnnouncementChangedListener(LifecycleOwner owner, final AnnouncementChangedListener listener) {
        mAnnouncement.observe(owner, new Observer<HttpApiAnnouncementResp>() {
            @Override
            public void onChanged(@Nullable HttpApiAnnouncementResp resp) {
                listener.onChanged(resp);
            }
        });
    }

    public void setExchangeableProducts(HttpApiExchangeableProductsResp resp) {
        mExchangeableProducts.setValue(resp);
    }

    public HttpApiExchangeableProductsResp getExchangeableProducts() {
        // Returns null until setExchangeableProducts is called.
        return mExchangeableProducts.getValue();
    }

    public void setDonations(HttpApiDonationsResp resp) {
        mDonations.setValue(resp);
    }

    public HttpApiDonationsResp getDonations() {
        return mDonations.getValue();
    }

    /**
     * The organization of an id among the donations loaded, or null when there are none or the
     * id is not among them.
     */
    @Nullable
    public HttpApiDonationsResp.Organization getOrganization(Long organizationId) {
        // The stored donations are read at call time, so an id looked up before setDonations gives
        // null.
        HttpApiDonationsResp resp = getDonations();
        // An invalid response is treated like no response, so resp.getOrganization is reached only
        // with a valid response and a non-null id.
        if (resp == null || organizationId == null || !resp.isValid()) {
            return null;
        }
        return resp.getOrganization(organizationId);
    }

    public void setAnncouncement(HttpApiAnnouncementResp resp) {
        // There is no getter for the announcement; it reaches screens only through
        // setAnnouncementChangedListener.
        mAnnouncement.setValue(resp);
    }

    public void setTab(MileExchangeTab tab) {
        mTab.setValue(tab);
    }

    public MileExchangeTab getTab() {
        return mTab.getValue();
    }

    public void setHeaderName(String name) {
        mHeaderName.setValue(name);
    }

    public String getHeaderName() {
        return mHeaderName.getValue();
    }
}
