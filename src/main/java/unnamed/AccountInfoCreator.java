/*
 * Rebuilds AccountInfo objects from a Parcel. createFromParcel delegates to readFromParcel, which
 * creates an empty AccountInfo and lets it fill its own fields from the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.login.data.AccountInfo;

public final class AccountInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newAccountInfoArray(i);
    }

    public AccountInfo readFromParcel(Parcel source) {
        // A fresh object per call; the parcel's read position advances by whatever
        // AccountInfo.readFromParcel consumes.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.readFromParcel(source);
        return accountInfo;
    }

    public AccountInfo[] newAccountInfoArray(int size) {
        return new AccountInfo[size];
    }
}
