package unnamed;

/** A third-party authorisation result as the app server takes it. */
public class RouteResult {
    public String id;
    public String name;
    public String type;
    public String token;
    public String extra;
    public String value;
    public String source;
    /** Further profile entries of the authorisation, not sent. */
    public String h;
    public String i;
    public String j;
    public String k;
}
