/*
 * Keeps one shared set of client signals, server signals and ad signal flags, each created new
 * when the instance is built.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdSignalFlags;

import adcore.ClientSignals;
import adcore.ServerSignals;

public final class SignalProviders {

    /**
     * Created eagerly when the class is initialised.
     */
    public final static SignalProviders INSTANCE = new SignalProviders();

    public final ClientSignals clientSignals;

    public final ServerSignals serverSignals;

    public final AdSignalFlags adSignals;

    public SignalProviders() {
        this.clientSignals = new ClientSignals();
        this.serverSignals = new ServerSignals();
        this.adSignals = new AdSignalFlags();
    }
}
