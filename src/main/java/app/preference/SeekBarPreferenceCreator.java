/*
 * Rebuilds SeekBarPreference.SavedState by handing the Parcel to its constructor, and supplies
 * typed arrays of the requested size whose slots start null.
 */
package app.preference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.preference.SeekBarPreference;

public final class SeekBarPreferenceCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return new SeekBarPreference.SavedState(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return new SeekBarPreference.SavedState[size];
  }
}
