/*
 * Holds four string constants in two nested interface namespaces, each computed once at interface
 * initialization by a call to com.syvetor.vipgift.d.a.
 */
package unnamed;

public interface ConstantsHolder {
    interface GroupA {
        
        String valueA = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});

        interface GroupASub {
            String valueASub = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});
        }
    }

    interface GroupB {
        
        String valueB = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});

        interface GroupBSub {
            String valueBSub = com.syvetor.vipgift.d.a(new byte[]{},new byte[]{});

        }
    }

}
