/*
 * Declares read access to a class's metadata: its name, flags, source and annotations, plus
 * strings, annotations and nested metadata looked up by index.
 */
package unnamed;

import java.util.List;

public interface ClassMetadata {

    int indexOfName(String name);

    String getName();

    ClassFlags getSource();

    int getFlags();

    String getStringAt(int index);

    boolean isAbstract();

    List getAnnotations();

    boolean isSynthetic();

    List getAnnotationsAt(int index);

    ClassMetadata getNestedAt(int index);

    boolean hasFlagAt(int flagIndex);

}
