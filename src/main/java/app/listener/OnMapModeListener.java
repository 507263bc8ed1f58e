package app.listener;

/**
 * Gives the member lists the own login, since the own row is stored under the login "master".
 */
public interface OnMapModeListener {
    String getMasterLogin();
}
