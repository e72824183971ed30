/*
 * Immutable value for one batched log upload: wall-clock and uptime timestamps, client info, an
 * optional numeric or named log source, and the event list. equals and hashCode compare the same
 * fields in the same order, so equal requests hash alike. Both of them, and toString as well, fold
 * in QosTier.DEFAULT as a fixed tier rather than a stored field.
 */
package app.transport.model;

import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;

public final class LogRequest extends AbstractLogRequest {
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final ClientInfo clientInfo;
    /**
     * logSource and logSourceName may be null. equals treats null as matching only null, and
     * hashCode gives a null field the value 0 instead of dereferencing it.
     */
    public final Integer logSource;
    public final String logSourceName;
    /**
     * This is a raw ArrayList, so equality is left to ArrayList.equals, where element order
     * matters.
     */
    public final ArrayList logEvents;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.logEvents = logEvents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AbstractLogRequest)) {
            return false;
        }
        LogRequest logRequest = (LogRequest) obj;
        if (this.requestTimeMs != logRequest.requestTimeMs) {
            return false;
        }
        // clientInfo and logEvents must be non-null, because both are dereferenced directly,
        // unlike the two log-source fields.
        if (this.requestUptimeMs != logRequest.requestUptimeMs || !this.clientInfo.equals(logRequest.clientInfo)) {
            return false;
        }
        Integer otherLogSource = logRequest.logSource;
        Integer logSource = this.logSource;
        String logSourceName = this.logSourceName;
        return (logSource == null ? otherLogSource == null : logSource.equals(otherLogSource)) && (logSourceName == null ? logRequest.logSourceName == null : logSourceName.equals(logRequest.logSourceName)) && this.logEvents.equals(logRequest.logEvents) && QosTier.DEFAULT.equals(QosTier.DEFAULT);
    }

    @Override
    public final int hashCode() {
        long requestTimeMs = this.requestTimeMs;
        long requestUptimeMs = this.requestUptimeMs;
        // Each long is folded to an int by xoring its high and low halves before it enters the
        // multiply-xor chain with 1000003. Example: requestTimeMs 0x100000002 folds to 1 ^ 2 = 3.
        int hashCode = ((((int) (requestTimeMs ^ (requestTimeMs >>> 32)) ^ 1000003) * 1000003 ^ (int) ((requestUptimeMs >>> 32) ^ requestUptimeMs)) * 1000003 ^ this.clientInfo.hashCode()) * 1000003;
        Integer logSource = this.logSource;
        int hashCode2 = (hashCode ^ (logSource == null ? 0 : logSource.hashCode())) * 1000003;
        String logSourceName = this.logSourceName;
        return ((hashCode2 ^ (logSourceName != null ? logSourceName.hashCode() : 0)) * 1000003 ^ this.logEvents.hashCode()) * 1000003 ^ QosTier.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogRequest{requestTimeMs=");
        sb.append(this.requestTimeMs);
        sb.append(", requestUptimeMs=");
        sb.append(this.requestUptimeMs);
        sb.append(", clientInfo=");
        sb.append(this.clientInfo);
        sb.append(", logSource=");
        sb.append(this.logSource);
        sb.append(", logSourceName=");
        sb.append(this.logSourceName);
        sb.append(", logEvents=");
        sb.append(this.logEvents);
        sb.append(", qosTier=");
        // There is no qosTier field, so the printed tier is always QosTier.DEFAULT.
        sb.append(QosTier.DEFAULT);
        sb.append("}");
        return sb.toString();
    }
}
