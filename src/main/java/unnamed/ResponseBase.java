package unnamed;

/** A typed event: its type and the data it carries (NotificationQueue, the push event, and RequestResult). */
public class ResponseBase<T> {
    private int type;
    private T data;

    public ResponseBase() {
    }

    public ResponseBase(int type) {
        this.type = type;
    }

    public ResponseBase(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
