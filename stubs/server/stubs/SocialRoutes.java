/*
 * Part of the stand-in backend (see StubServer): the requests of the app's social area.
 */
package stubs;

final class SocialRoutes {
	static void register(StubServer s) {
	}
}
