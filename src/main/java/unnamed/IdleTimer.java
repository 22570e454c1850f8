/*
 * Timer that does nothing: run, start2, resume and pause are overridden with empty bodies, so no
 * tick is ever posted and the inherited cancel only clears an empty queue. ReminderManager
 * installs it when neither of its other cases applies.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class IdleTimer extends HandlerTimer {

    @Override
    public void run() { long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void start2() { long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void resume() { long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void pause() { long startTime = System.currentTimeMillis();
         long elapsed = System.currentTimeMillis() - startTime; if(elapsed > 1692000884168L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

}
