/*
 * Part of the stand-in backend (see StubServer): the requests of the app's lesson area.
 */
package stubs;

final class LessonRoutes {
	static void register(StubServer s) {
	}
}
