package app.moduleinstall;

import app.compat.ParcelReader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        ArrayList features = null;
        String text4 = null;
        boolean optional = false;
        String text3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            ParcelReader.skipField(header, parcel);
                            continue;
                        }
                        text4 = ParcelReader.readString(header, parcel);
                        continue;
                    }
                    text3 = ParcelReader.readString(header, parcel);
                    continue;
                }
                optional = ParcelReader.readBoolean(header, parcel);
                continue;
            }
            features = ParcelReader.readTypedList(parcel, header, Feature.CREATOR);
        }
        ParcelReader.finishHeader(end, parcel);
        return new ApiFeatureRequest(features, optional, text3, text4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ApiFeatureRequest[size];
    }
}
