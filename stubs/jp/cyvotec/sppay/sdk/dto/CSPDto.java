// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): marker of an SDK call input.

package jp.cyvotec.sppay.sdk.dto;

public interface CSPDto {
}
