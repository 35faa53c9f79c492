/*
 * Rebuilds TwoStatePreference.SavedState by handing the Parcel to its constructor, and supplies
 * typed arrays of the requested size whose slots start null.
 */
package app.preference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.preference.TwoStatePreference;

public final class TwoStatePreferenceCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return new TwoStatePreference.SavedState(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return new TwoStatePreference.SavedState[size];
  }
}
