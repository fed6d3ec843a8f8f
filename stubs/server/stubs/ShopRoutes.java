/*
 * Part of the stand-in backend (see StubServer): the requests of the app's shop area.
 */
package stubs;

final class ShopRoutes {
	static void register(StubServer s) {
	}
}
