package in.mivafen.wholesale;

/**
 * Name of the GCM C2D_MESSAGE permission. It must match the permission declared for the app.
 */
public final class Manifest {
	// This class corresponds to <permission>
	public static final class permission {
		public static final String C2D_MESSAGE="in.sampleapps.wholesale.permission.C2D_MESSAGE";
	}
}
