/*
 * Carries one merchant record between the network layer and the screens as plain fields, read
 * through getters and three display helpers. The text fields have no setters, so they change only
 * through the Parcel constructor or through code that writes fields directly, such as a reflective
 * JSON parser; auditStatus and binding can also be set. writeToParcel and the Parcel constructor
 * are a matched pair over the same 42 strings and 2 ints in the same order, and CREATOR ties them
 * to Android's unparceling. getAuditStatusStr and auditColor switch on the same auditStatus cases,
 * so a label and its colour stay in step.
 */
package com.telmero.bwallet.network.response;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A merchant as the server describes it (merchant info, merchant list rows). Text fields start as
 * "" so an absent field reads as empty. auditStatus: 1 and 2 approved, 0 in review, -1 rejected;
 * merchantType "1"/"2" need a business licence, "3" does not; binding > 0 means a wallet is bound.
 */
public class MerchantInfoData implements Parcelable {
    private String id = "";
    private String merchantId = "";
    private String merchantName = "";
    private String merchantType = "";
    private String merchantAddress = "";
    private String merchantAddressCode = "";
    private String newMercAddrCode = "";
    private String phonenumber = "";
    private String createTime = "";
    private String registrantName = "";
    private String registrantId = "";
    private String corpName = "";
    private String corpGender = "";
    private String corpBorthDate = "";
    private String corpAddr = "";
    private String corpCareer = "";
    private String corpPost = "";
    private String corpType = "";
    private String corpIdCardIsLong = "";
    private String availableDate = "";
    private String expirationDate = "";
    private String businessLicenseId = "";
    private String businessExpireTime = "";
    private String busiLicenseRegName = "";
    private String busiLicenseRegCapital = "";
    private String busiLicenseRegAddr = "";
    private String busiLicenseRegAddrCode = "";
    private String busiLicenseRegDate = "";
    private String registerIndustry = "";
    private String registerBusiRange = "";
    private String mcc = "";
    private String serviceTel = "";
    private String merchantEmail = "";
    private String createrId = "";
    private String posId = "";
    private String terminalCode = "";
    private String softWalletId = "";
    private String businessLicensePic = "";
    private String registrantIdCardPic = "";
    private String registrantIdCardBakPic = "";
    private String sanitaryPermitPic = "";
    private String signboardPic = "";
    /**
     * An int field starts at 0, so a record whose status was never set reads as in review:
     * getAuditStatusStr gives the in-review label and auditColor gives orange.
     */
    private int auditStatus;
    /**
     * Starts at 0, which reads as no wallet bound; a value such as 1 or 3 counts as bound.
     */
    private int binding;

    public MerchantInfoData() {
    }

    /**
     * Reads each field in exactly the order writeToParcel writes it, since a Parcel carries values
     * without names; adding, dropping or moving a field in only one of the two methods shifts
     * every later value into the wrong field or misreads the two ints as string data. readString
     * returns null where null was written, so a null text field survives the round trip and
     * replaces the "" default.
     */
    protected MerchantInfoData(Parcel in) {
        id = in.readString();
        merchantId = in.readString();
        merchantName = in.readString();
        merchantType = in.readString();
        merchantAddress = in.readString();
        merchantAddressCode = in.readString();
        newMercAddrCode = in.readString();
        phonenumber = in.readString();
        createTime = in.readString();
        registrantName = in.readString();
        registrantId = in.readString();
        corpName = in.readString();
        corpGender = in.readString();
        corpBorthDate = in.readString();
        corpAddr = in.readString();
        corpCareer = in.readString();
        corpPost = in.readString();
        corpType = in.readString();
        corpIdCardIsLong = in.readString();
        availableDate = in.readString();
        expirationDate = in.readString();
        businessLicenseId = in.readString();
        businessExpireTime = in.readString();
        busiLicenseRegName = in.readString();
        busiLicenseRegCapital = in.readString();
        busiLicenseRegAddr = in.readString();
        busiLicenseRegAddrCode = in.readString();
        busiLicenseRegDate = in.readString();
        registerIndustry = in.readString();
        registerBusiRange = in.readString();
        mcc = in.readString();
        serviceTel = in.readString();
        merchantEmail = in.readString();
        createrId = in.readString();
        posId = in.readString();
        terminalCode = in.readString();
        softWalletId = in.readString();
        businessLicensePic = in.readString();
        registrantIdCardPic = in.readString();
        registrantIdCardBakPic = in.readString();
        sanitaryPermitPic = in.readString();
        signboardPic = in.readString();
        // The two ints come after all 42 strings, matching writeToParcel, and readInt pairs with
        // its writeInt.
        auditStatus = in.readInt();
        binding = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(merchantId);
        dest.writeString(merchantName);
        dest.writeString(merchantType);
        dest.writeString(merchantAddress);
        dest.writeString(merchantAddressCode);
        dest.writeString(newMercAddrCode);
        dest.writeString(phonenumber);
        dest.writeString(createTime);
        dest.writeString(registrantName);
        dest.writeString(registrantId);
        dest.writeString(corpName);
        dest.writeString(corpGender);
        dest.writeString(corpBorthDate);
        dest.writeString(corpAddr);
        dest.writeString(corpCareer);
        dest.writeString(corpPost);
        dest.writeString(corpType);
        dest.writeString(corpIdCardIsLong);
        dest.writeString(availableDate);
        dest.writeString(expirationDate);
        dest.writeString(businessLicenseId);
        dest.writeString(businessExpireTime);
        dest.writeString(busiLicenseRegName);
        dest.writeString(busiLicenseRegCapital);
        dest.writeString(busiLicenseRegAddr);
        dest.writeString(busiLicenseRegAddrCode);
        dest.writeString(busiLicenseRegDate);
        dest.writeString(registerIndustry);
        dest.writeString(registerBusiRange);
        dest.writeString(mcc);
        dest.writeString(serviceTel);
        dest.writeString(merchantEmail);
        dest.writeString(createrId);
        dest.writeString(posId);
        dest.writeString(terminalCode);
        dest.writeString(softWalletId);
        dest.writeString(businessLicensePic);
        dest.writeString(registrantIdCardPic);
        dest.writeString(registrantIdCardBakPic);
        dest.writeString(sanitaryPermitPic);
        dest.writeString(signboardPic);
        dest.writeInt(auditStatus);
        dest.writeInt(binding);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor; the fields are only Strings and ints.
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR when unparceling, so
     * renaming or removing it makes reading a MerchantInfoData from a Parcel fail.
     */
    public static final Creator<MerchantInfoData> CREATOR = new Creator<MerchantInfoData>() {
        @Override
        public MerchantInfoData createFromParcel(Parcel in) {
            return new MerchantInfoData(in);
        }

        @Override
        public MerchantInfoData[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MerchantInfoData[size];
        }
    };

    public String getAuditStatusStr() {
        // Statuses 1 and 2 share the approved label, 0 is in review and -1 rejected; any other
        // value, such as 3 or -2, falls to default and yields "", so a caller gets blank text
        // rather than an exception.
        switch (auditStatus) {
            case 1:
            case 2:
                return "审核通过";
            case 0:
                return "审核中";
            case -1:
                return "审核不通过";
            default:
                return "";
        }
    }

    /** Green when approved, orange in review, red when rejected, grey otherwise. */
    public int auditColor(Context context) {
        // Uses the same cases as getAuditStatusStr, so a status of 5 gets Color.GRAY beside a
        // blank label; a status case added to one switch needs the same case in the other to keep
        // them in step.
        switch (auditStatus) {
            case 1:
            case 2:
                // Color.rgb sets alpha to 0xFF, so this returns the opaque ARGB int 0xFF2E7D32;
                // the other two cases pack the same way.
                return Color.rgb(0x2E, 0x7D, 0x32);
            case 0:
                return Color.rgb(0xEF, 0x6C, 0x00);
            case -1:
                return Color.rgb(0xC6, 0x28, 0x28);
            default:
                return Color.GRAY;
        }
    }

    public String getMerchantTypeStr() {
        // Switching on a null String throws NullPointerException, and merchantType can be null
        // once a null was written to and read back from a Parcel, so null is mapped to "" and
        // reaches the default branch.
        switch (merchantType == null ? "" : merchantType) {
            // Only the exact strings "1", "2" and "3" match; " 1" or "01" fall to default and give
            // "".
            case "1":
                return "一类商户";
            case "2":
                return "二类商户";
            case "3":
                return "三类商户";
            default:
                return "";
        }
    }

    /**
     * Changes only this object; getAuditStatusStr and auditColor read the field on each call, so
     * both reflect the new value at once, and writeToParcel carries it on.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getBinding() {
        return binding;
    }

    public void setBinding(int binding) {
        this.binding = binding;
    }

    /**
     * Each text getter returns the stored reference unchanged: "" when the field was never set, or
     * null when a null came from a Parcel, so callers that need a non-null value must check.
     */
    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Returns the raw code such as "2"; getMerchantTypeStr turns it into a display label.
     */
    public String getMerchantType() {
        return merchantType;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantAddressCode() {
        return merchantAddressCode;
    }

    public String getNewMercAddrCode() {
        return newMercAddrCode;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRegistrantName() {
        return registrantName;
    }

    public String getRegistrantId() {
        return registrantId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getCorpGender() {
        return corpGender;
    }

    public String getCorpBorthDate() {
        return corpBorthDate;
    }

    public String getCorpAddr() {
        return corpAddr;
    }

    public String getCorpCareer() {
        return corpCareer;
    }

    public String getCorpPost() {
        return corpPost;
    }

    public String getCorpType() {
        return corpType;
    }

    public String getCorpIdCardIsLong() {
        return corpIdCardIsLong;
    }

    public String getAvailableDate() {
        return availableDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getBusinessLicenseId() {
        return businessLicenseId;
    }

    public String getBusinessExpireTime() {
        return businessExpireTime;
    }

    public String getBusiLicenseRegName() {
        return busiLicenseRegName;
    }

    public String getBusiLicenseRegCapital() {
        return busiLicenseRegCapital;
    }

    public String getBusiLicenseRegAddr() {
        return busiLicenseRegAddr;
    }

    public String getBusiLicenseRegAddrCode() {
        return busiLicenseRegAddrCode;
    }

    public String getBusiLicenseRegDate() {
        return busiLicenseRegDate;
    }

    public String getRegisterIndustry() {
        return registerIndustry;
    }

    public String getRegisterBusiRange() {
        return registerBusiRange;
    }

    public String getMcc() {
        return mcc;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public String getMerchantEmail() {
        return merchantEmail;
    }

    public String getCreaterId() {
        return createrId;
    }

    public String getPosId() {
        return posId;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public String getSoftWalletId() {
        return softWalletId;
    }

    public String getBusinessLicensePic() {
        return businessLicensePic;
    }

    public String getRegistrantIdCardPic() {
        return registrantIdCardPic;
    }

    public String getRegistrantIdCardBakPic() {
        return registrantIdCardBakPic;
    }

    public String getSanitaryPermitPic() {
        return sanitaryPermitPic;
    }

    public String getSignboardPic() {
        return signboardPic;
    }
}
