/*
 * A Parcelable that travels as a single Binder. Writing it ships a MainThreadReceiver's binder,
 * and reading it back rebuilds the receiver through IResultReceiver.Stub.asInterface. Incoming
 * results reach dispatchResult, either directly or through handler when one is set, and subclasses
 * override dispatchResult to act on them.
 */
package support.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultReceiver implements Parcelable {
    public static final Creator<ResultReceiver> CREATOR = new Creator<ResultReceiver>() {
        @Override
        public ResultReceiver createFromParcel(Parcel parcel) {
            return new ResultReceiver(parcel);
        }

        @Override
        public ResultReceiver[] newArray(int size) {
            return new ResultReceiver[size];
        }
    };
    final Handler handler = null;
    IResultReceiver receiver;

    class MainThreadReceiver extends IResultReceiver.Stub {

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            Handler handler = ResultReceiver.this.handler;
            if (handler != null) {
                handler.post(new ReceiveRunnable(resultCode, resultData));
            } else {
                ResultReceiver.this.dispatchResult(resultCode, resultData);
            }
        }
    }

    class ReceiveRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ReceiveRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            ResultReceiver.this.dispatchResult(this.resultCode, this.resultData);
        }
    }

    /**
     * Does nothing here; this is the hook that received results end up in.
     */
    protected void dispatchResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The lock keeps concurrent writes from creating two receivers, so every parcel carries
        // the same binder. An instance read from a parcel already has receiver set, so it passes
        // that same binder on.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new MainThreadReceiver();
            }
            out.writeStrongBinder(this.receiver.asBinder());
        }
    }

    /**
     * Reads exactly one strong binder, matching what writeToParcel writes.
     */
    ResultReceiver(Parcel in) {
        this.receiver = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }
}
