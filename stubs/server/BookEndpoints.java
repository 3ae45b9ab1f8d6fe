/*
 * Stand-in endpoints of the reader's book server (book.example): a book's catalog, a chapter's
 * text and the sites a chapter can be read from, answered from the held "books" ([{bookid, title,
 * author, chapters: [{id, name, text, sources}]}]). Registered in StubServer's constructor.
 */
package server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BookEndpoints {
	private BookEndpoints() {
	}

	static void register(StubServer server) {
		server.register("book.example/book/catalog", BookEndpoints::catalog);
		server.register("book.example/book/chapter", BookEndpoints::chapter);
		server.register("book.example/book/sources", BookEndpoints::sources);
	}

	private static JSONObject book(StubServer server, String bookId) throws JSONException {
		JSONArray books = server.list("books");
		for (int i = 0; i < books.length(); i++) {
			if (bookId.equals(books.getJSONObject(i).optString("bookid"))) {
				return books.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject chapter(StubServer server, StubServer.Request req) throws JSONException {
		JSONObject book = book(server, req.param("bookid", ""));
		JSONArray chapters = book == null ? new JSONArray() : book.optJSONArray("chapters");
		for (int i = 0; chapters != null && i < chapters.length(); i++) {
			if (chapters.getJSONObject(i).optLong("id") == req.longParam("cid", -1)) {
				return chapters.getJSONObject(i);
			}
		}
		return null;
	}

	/** {title, author, chapters: [{id, name}]}; 404 for a book not held. */
	private static StubServer.Reply catalog(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			JSONObject book = book(server, req.param("bookid", ""));
			if (book == null) {
				return StubServer.Reply.json(404, new JSONObject().put("result", -1));
			}
			JSONArray chapters = new JSONArray();
			JSONArray held = book.optJSONArray("chapters");
			for (int i = 0; held != null && i < held.length(); i++) {
				chapters.put(new JSONObject().put("id", held.getJSONObject(i).optLong("id")).put("name", held.getJSONObject(i).optString("name")));
			}
			return StubServer.Reply.json(new JSONObject().put("result", 0).put("title", book.optString("title"))
					.put("author", book.optString("author")).put("chapters", chapters));
		}
	}

	/** The chapter's text (its name, then its text); 404 for a chapter not held. */
	private static StubServer.Reply chapter(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			JSONObject chapter = chapter(server, req);
			return chapter == null ? StubServer.Reply.text(404, "no chapter")
					: StubServer.Reply.text(200, chapter.optString("name") + "\n" + chapter.optString("text"));
		}
	}

	private static StubServer.Reply sources(StubServer.Request req, StubServer server) throws JSONException {
		synchronized (server) {
			JSONObject chapter = chapter(server, req);
			if (chapter == null) {
				return StubServer.Reply.json(404, new JSONObject().put("result", -1));
			}
			JSONArray sources = chapter.optJSONArray("sources");
			return StubServer.Reply.json(new JSONObject().put("name", chapter.optString("name"))
					.put("sources", sources == null ? new JSONArray() : sources));
		}
	}
}
