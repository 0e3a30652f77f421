/*
 * Carries one player's payout details: bank and card data, an Alipay number, contact and identity
 * fields, and an agreement flag with its time. Every accessor reads or writes one field with no
 * validation or conversion. The accessors appear before most field declarations.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class AlipayBean {

    public String getWithdrawalPass() {
        return WithdrawalPass;
    }

    public void setWithdrawalPass(String WithdrawalPass) {
        this.WithdrawalPass = WithdrawalPass;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public int getPlayerId() {
        return PlayerId;
    }

    public void setPlayerId(int PlayerId) {
        this.PlayerId = PlayerId;
    }

    public String getCardNo() {
        return CardNo;
    }

    public void setCardNo(String CardNo) {
        this.CardNo = CardNo;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getSubName() {
        return SubName;
    }

    public void setSubName(String SubName) {
        this.SubName = SubName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAlipayNo() {
        return AlipayNo;
    }

    public void setAlipayNo(String AlipayNo) {
        this.AlipayNo = AlipayNo;
    }

    public long getAgreementAt() {
        return AgreementAt;
    }

    public void setAgreementAt(long AgreementAt) {
        this.AgreementAt = AgreementAt;
    }

    /**
     * The fields start with capital letters, and each accessor pair is named after its field,
     * except the pair for IdentityCode.
     */
    private String WithdrawalPass;
    private String BankName;
    /**
     * PlayerId is an int here, so ids above 2147483647 cannot be stored.
     */
    private int PlayerId;
    private String CardNo;
    private String UserName;
    /**
     * Read and written only through getIdCardNo and setIdCardNo, whose names differ from the
     * field's name.
     */
    private String IdentityCode;
    private String SubName;
    private String Phone;
    private String AlipayNo;
    /**
     * An int, not a boolean, exposed through getIsAgreement and setIsAgreement.
     */
    private int IsAgreement;

    public int getIsAgreement() {
        return IsAgreement;
    }

    public void setIsAgreement(int isAgreement) {
        IsAgreement = isAgreement;
    }

    /**
     * Declared apart from the other fields; its accessors getAgreementAt and setAgreementAt appear
     * above.
     */
    private long AgreementAt;

    public String getIdCardNo() {
        return IdentityCode;
    }

    public void setIdCardNo(String IdCardNo) {
        this.IdentityCode = IdCardNo;
    }
}
