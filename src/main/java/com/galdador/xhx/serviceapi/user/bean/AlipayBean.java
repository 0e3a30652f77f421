/*
 * Plain mutable record of a player's payout details: Alipay account and agreement fields, identity
 * code, phone and names, plus bank name, card number and withdrawal password. Each getter returns
 * its field exactly as set, with no checks or conversions.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class AlipayBean {

    /**
     * An int here, while UserBean keeps its ids and player id as long.
     */
    private int PlayerId;
    private String AlipayNo;
    /**
     * Agreement time is a long and agreement state an int, and this class fixes no meaning for the
     * int values.
     */
    private long AgreementAt;
    private int IsAgreement;
    private String IdentityCode;
    private String Phone;
    private String SubName;
    private String UserName;

    /**
     * The bank fields sit on the same object as the Alipay ones, and nothing ties the two groups
     * together.
     */
    private String BankName;
    private String CardNo;
    private String WithdrawalPass;

    public String getWithdrawalPass() {
        return WithdrawalPass;
    }

    public void setWithdrawalPass(String withdrawalPass) {
        WithdrawalPass = withdrawalPass;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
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

    public void setCardNo(String cardNo) {
        CardNo = cardNo;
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

    public int getIsAgreement() {
        return IsAgreement;
    }

    public void setIsAgreement(int IsAgreement) {
        this.IsAgreement = IsAgreement;
    }

    /**
     * Exposes the IdentityCode field under the id-card accessor names, so the field name and the
     * accessor pair differ.
     */
    public String getIdCardNo() {
        return IdentityCode;
    }

    public void setIdCardNo(String idCardNo) {
        IdentityCode = idCardNo;
    }
}
