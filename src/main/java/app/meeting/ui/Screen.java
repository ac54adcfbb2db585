/*
 * Seven screen identifiers; ordinals follow declaration order, with SignIn at 0 and Diagnostics at
 * 6.
 */
package app.meeting.ui;

public enum Screen {
    SignIn,
    Library,
    Meeting,
    Settings,
    Recording,
    Processing,
    Diagnostics
}
