package calendar;

/**
 * The calendar whose look the theme's materialCalendarStyle sets.
 */
public final class CalendarWidget {
    private CalendarWidget() {
    }
}
