// Stand-in for DSBridge 2.x (wendu.dsbridge), not served by any registry: how an async bridge method answers the page.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
