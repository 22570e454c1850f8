package unnamed;

public class StringPair {
    private String key = "";
    private String value = "";

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public java.lang.String getKey() {
        return key;
    }

    public void setKey(java.lang.String key) {
        this.key = key;
    }

    public java.lang.String getValue() {
        return value;
    }

    public void setValue(java.lang.String value) {
        this.value = value;
    }
}
