/*
 * Declares operations on a boolean flag, a recorded time, a stored text, and string sets that are
 * either replaced and compared in bulk or grown one entry at a time. The four key constants are
 * decoded once, at interface initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.Set;

public interface PromptState {

    String FLAG_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    String ENTRIES_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    String TIME_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    String TEXT_KEY = StringDecoder.decode(new byte[] {}, new byte[] {});

    void setFlag(boolean state);

    boolean getFlag();

    void recordTime();

    int countNew(Set<String> data);

    void saveEntries(Set<String> data);

    String getStoredText();

    void addEntry(String entry);

    boolean containsEntry(String entry);
}
