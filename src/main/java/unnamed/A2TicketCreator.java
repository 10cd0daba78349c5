/*
 * Rebuilds A2Ticket objects from a Parcel. createFromParcel hands off to readFromParcel, which
 * makes an empty ticket and lets the ticket read its own fields from the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.login.data.A2Ticket;

public final class A2TicketCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newTicketArray(i);
    }

    public A2Ticket readFromParcel(Parcel source) {
        // Each call builds a new instance, so tickets read from different parcels never share
        // state.
        A2Ticket a2Ticket = new A2Ticket();
        a2Ticket.readFromParcel(source);
        return a2Ticket;
    }

    public A2Ticket[] newTicketArray(int size) {
        return new A2Ticket[size];
    }
}
