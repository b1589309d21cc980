/*
 * Pairs an error code with ErrorModule's text for it. Unknown codes get the default error text, so
 * only the code tells which error occurred.
 */
package error;

/**
 * Looks up the text of an error code (see {@link ErrorModule}).
 */
public final class ErrorManager {
    private final ErrorModule errorModule;

    public ErrorManager(ErrorModule errorModule) {
        this.errorModule = errorModule;
    }

    public Error getError(String code) {
        return new Error(code, errorModule.getDescription(code));
    }

    /**
     * Immutable once built.
     */
    public static final class Error {
        public final String code;
        public final String description;

        public Error(String code, String description) {
            this.code = code;
            this.description = description;
        }
    }
}
