package unnamed;

/**
 * One name and value of a form-encoded request body.
 */
public final class FormField {
    public final String name;
    public final String value;

    /**
     * Name and value are kept exactly as given. Nothing here encodes them.
     */
    public FormField(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
