package unnamed;

public class StringBox extends ResponseBase {
	public final static int TYPE_DEFAULT = 0;
	
	public StringBox() {
		super();
	}
	
	public StringBox(int type) {
		super(type);
	}
	
	public StringBox(int type, String data) {
		super(type, data);
	}
}
