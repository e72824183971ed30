/*
 * A Closeable that also extends t_2 and m_2, with its close() annotated for the ON_DESTROY
 * lifecycle event.
 */
package app.lifecycle.resource;

import androidx.lifecycle.F_2;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.t_2;

import com.google.android.gms.common.api.m_2;

import java.io.Closeable;

public interface ScopedCloseable extends Closeable, t_2, m_2 {
    @Override
    @F_2(Lifecycle$Event.ON_DESTROY)
    void close();
}
