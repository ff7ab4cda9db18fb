package app.ads;

import com.google.android.gms.internal.ads.s7_2;

import adcore.ClientSignals;
import adcore.ServerSignals;

public final class SignalProviders {

    /**
     * Built eagerly when the class loads. The three providers are created once and the final
     * fields never change.
     */
    public final static SignalProviders INSTANCE = new SignalProviders();

    public final ClientSignals clientSignals;

    public final ServerSignals serverSignals;

    public final s7_2 adSignals;

    public SignalProviders() {
        ClientSignals clientSignals = new ClientSignals();
        ServerSignals serverSignals = new ServerSignals();
        s7_2 adSignals = new s7_2();

        this.clientSignals = clientSignals;
        this.serverSignals = serverSignals;
        this.adSignals = adSignals;
    }
}
