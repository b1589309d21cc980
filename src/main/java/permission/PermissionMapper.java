package permission;

/**
 * The manifest permissions a requested name stands for. The screens request single manifest
 * permissions, and each stands for itself.
 */
public final class PermissionMapper {

    public static String[] getPermissions(String permission) {
        return new String[]{permission};
    }
}
