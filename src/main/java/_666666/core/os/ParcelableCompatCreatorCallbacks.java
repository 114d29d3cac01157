package _666666.core.os;

import android.os.Parcel;

/**
 * Interface to be implemented by the class used to provide the
 * {@link android.os.Parcelable.Creator Parcelable.Creator} interface for your
 * Parcelable class.
 */
@Deprecated
public interface ParcelableCompatCreatorCallbacks<T> {
    /**
     * The loader argument is the class loader to use while unpacking nested objects from the
     * parcel.
     */
    T createFromParcel(Parcel in, ClassLoader loader);
    /**
     * Returns an array of the given size for the Parcelable type.
     */
    T[] newArray(int size);
}
