/*
 * Pairs a network type with a mobile subtype, and either one may be null. equals, hashCode and
 * toString all use both fields. A null field counts as equal only to null and hashes as 0, so the
 * two methods stay consistent when an instance is used as a map key.
 */
package app.transport.model;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$MobileSubtype;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo$NetworkType;

public final class NetworkConnectionInfo extends AbstractNetworkConnectionInfo {
    public final NetworkConnectionInfo$MobileSubtype mobileSubtype;
    public final NetworkConnectionInfo$NetworkType networkType;

    public NetworkConnectionInfo(NetworkConnectionInfo$NetworkType networkType, NetworkConnectionInfo$MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractNetworkConnectionInfo)) {
            return false;
        }
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
        NetworkConnectionInfo$NetworkType networkType = this.networkType;
        // The network type is compared first, and mobileSubtype is checked only once the types
        // match.
        if (networkType == null ? networkConnectionInfo.networkType == null : networkType.equals(networkConnectionInfo.networkType)) {
            NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
            NetworkConnectionInfo$MobileSubtype mobileSubtype2 = networkConnectionInfo.mobileSubtype;
            return mobileSubtype == null ? mobileSubtype2 == null : mobileSubtype.equals(mobileSubtype2);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkConnectionInfo$NetworkType networkType = this.networkType;
        // Example: with both fields null the result is (0 ^ 1000003) * 1000003 ^ 0, which is the
        // same for every such instance.
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        NetworkConnectionInfo$MobileSubtype mobileSubtype = this.mobileSubtype;
        return hashCode ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkConnectionInfo{networkType=");
        sb.append(this.networkType);
        sb.append(", mobileSubtype=");
        sb.append(this.mobileSubtype);
        sb.append("}");
        return sb.toString();
    }
}
