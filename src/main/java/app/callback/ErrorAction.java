package app.callback;

import dispatch.Dispatcher;

import source.Source;
import source.SourceOptions;

import java.io.IOException;

/**
 * 把事件转发给 AnalyticsListener
 */
public final class ErrorAction implements Dispatcher.DispatchTask {

    /**
     * Only signals a load error. The source, options and exception given to the constructor are
     * dropped.
     */
    @Override
    public final  void apply(Object object) {
        AnalyticsListener listener = (AnalyticsListener) object;

        listener.onLoadError();
    }

    public ErrorAction(AnalyticsListener.EventTime eventTime, Source source, SourceOptions options, IOException exception, boolean one) {
    }
}
