/*
 * Receives state codes: start is 1, pause 2, flush 3.
 */
package unnamed;

interface StateListener {

    int STATE_START = 0x1;
    int STATE_PAUSE = 0x2;
    int STATE_FLUSH = 0x3;

    void onStateChanged(int currentState);

}
