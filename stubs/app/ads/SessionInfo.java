// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: an ad error as it crosses a binder: code, message, domain, cause and response info.
package app.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.LoadAdError;

import parcel.ParcelableBase;
import parcelio.ParcelWriter;

public class SessionInfo extends ParcelableBase {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<SessionInfo> CREATOR = new SessionInfoCreator();
    public final int code;
    public final String message;
    public final String domain;
    public final SessionInfo cause;
    public final IBinder responseInfo;

    public SessionInfo(int code, String message, String domain, SessionInfo cause, IBinder responseInfo) {
        this.code = code;
        this.message = message;
        this.domain = domain;
        this.cause = cause;
        this.responseInfo = responseInfo;
    }

    public LoadAdError toResult() {
        return new LoadAdError(code, message);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObject(out, 20293);
        out.writeInt(4 << 16 | 1);
        out.writeInt(code);
        ParcelWriter.writeString(out, 2, message, false);
        ParcelWriter.writeString(out, 3, domain, false);
        if (cause != null) {
            int field = ParcelWriter.beginObject(out, 4);
            cause.writeToParcel(out, flags);
            ParcelWriter.finishObject(out, field);
        }
        if (responseInfo != null) {
            int field = ParcelWriter.beginObject(out, 5);
            out.writeStrongBinder(responseInfo);
            ParcelWriter.finishObject(out, field);
        }
        ParcelWriter.finishObject(out, start);
    }
}
