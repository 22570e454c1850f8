package unnamed;

public class PairBox extends ResponseBase<StringPair> {
    public final static int TYPE_DEFAULT = 0;

    public PairBox() {
        super();
    }

    public PairBox(int type) {
        super(type);
    }

    public PairBox(int type, StringPair data) {
        super(type, data);
    }
}
