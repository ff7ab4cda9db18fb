/*
 * Receives the click that ClickListenerStub forwards.
 */
package app.ads;

public interface ClickListener {

    void onAdClicked();

}
