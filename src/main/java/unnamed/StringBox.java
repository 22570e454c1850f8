package unnamed;

import com.telmeno.core.base.common.b;

public class StringBox extends b {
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
