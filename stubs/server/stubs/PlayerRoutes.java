/*
 * Part of the stand-in backend (see StubServer): the requests of the app's player area.
 */
package stubs;

final class PlayerRoutes {
	static void register(StubServer s) {
	}
}
