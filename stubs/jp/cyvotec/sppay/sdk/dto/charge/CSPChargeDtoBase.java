// Stand-in for the CSP payment SDK (jp.cyvotec.sppay.sdk, not served by any registry): charge input base.

package jp.cyvotec.sppay.sdk.dto.charge;

import jp.cyvotec.sppay.sdk.dto.CSPDto;

public class CSPChargeDtoBase implements CSPDto {
    private Integer amount = null;
    public Integer getAmount() { return amount; }
    public void setAmount(Integer amount) { this.amount = amount; }
}
