/*
 * Parcelable creator that rebuilds a TokenTicket by constructing a new one and having it read its
 * own fields from the parcel. It also makes TokenTicket arrays for the framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.assistant.login.data.TokenTicket;

public final class TokenTicketCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel( final Parcel in )
    {
        return createTicket( in );
    }

    @Override
    public Object[] newArray( final int size )
    {
        return newTicketArray( size );
    }

    public TokenTicket createTicket( final Parcel in )
    {
        TokenTicket token = new TokenTicket();
        token.readFromParcel( in );
        return token;
    }

    /**
     * Every slot of the returned array is null until the caller fills it.
     */
    public TokenTicket[] newTicketArray( final int size )
    {
        return new TokenTicket[ size ];
    }
}
