/*
 * Tracks visited URLs using a 50-entry in-memory LRU cache of known hits plus a content provider
 * query of URI history. recordVisit fills the cache and persists the visit, isVisited reads both
 * sources, and markVisitedTopics uses isVisited to set each topic's visitedLink and
 * visitedComments flags.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.collection.LruCache;

import com.drarelia.android.tildes.TildesApplication;
import com.drarelia.android.tildes.models.Topic;

import java.util.HashSet;

import logutil.LogUtils;

public abstract class VisitedLinks {
   public static final LruCache cache = new LruCache(50);

   public static boolean isVisited(String url) {
      // Only recordVisit adds entries, so a visit found by the query is not cached and repeat
      // lookups query again.
      if (Boolean.TRUE.equals(cache.get(url))) {
         return true;
      } else {
         Context context = TildesApplication.appContext;
         String[] selectionArgs = new String[]{url};
         try (Cursor cursor = context.getContentResolver().query(UriHistoryContract.CONTENT_URI, new String[]{"_id"}, "uri=? AND last_accessed_at IS NOT NULL AND last_accessed_at > 0", selectionArgs, (String)null)) {
            boolean visited = false;
            if (cursor != null) {
               // moveToFirst is true when at least one row matches, meaning the uri was accessed
               // at a positive time.
               visited = cursor.moveToFirst();
            }

            return visited;
         } catch (Exception e) {
            // Any query failure is logged and treated as not visited.
            LogUtils.logError(new Object[0]);
            return false;
         }
      }
   }

   public static void markVisitedTopics(Topic[] topics) {
      HashSet visitedLinkIds = new HashSet();
      HashSet visitedCommentIds = new HashSet();

      for (Topic topic : topics) {
         String linkUrl = topic.url;
         Uri commentsUri = topic.getCommentsUri();
         String group = topic.group;
         String id = topic.id;
         // Second comments address built from group and id, so a visit under either comments form
         // counts.
         Uri groupCommentsUri = Uri.parse("https://tildes.net/~{groupName}/{topicId}".replace("{groupName}", group).replace("{topicId}", id));
         // For a topic with a relative url (a text topic), its own url is not checked. A visited comments page marks
         // both its link and its comments.
         if (topic.isRelativeUrl()) {
            if (isVisited(commentsUri.toString()) || isVisited(groupCommentsUri.toString())) {
               visitedLinkIds.add(topic.id);
               visitedCommentIds.add(topic.id);
            }
         } else {
            if (isVisited(linkUrl)) {
               visitedLinkIds.add(topic.id);
            }

            if (isVisited(commentsUri.toString()) || isVisited(groupCommentsUri.toString())) {
               visitedCommentIds.add(topic.id);
            }
         }
      }

      // Flags are matched by id in a second pass, so every topic in the array sharing a matched id
      // is flagged. Flags are only ever set, never cleared.
      for (Topic topic : topics) {
         if (visitedLinkIds.contains(topic.id)) {
            topic.visitedLink = true;
         }

         if (visitedCommentIds.contains(topic.id)) {
            topic.visitedComments = true;
         }
      }

   }

   public static void recordVisit(Uri uri) {
      String url = uri.toString();
      boolean rememberVisited = TildesApplication.appContext.getSharedPreferences("settings", 0).getBoolean("remember_visited_links", true);
      // The setting defaults to true. When it is off, nothing is cached or stored, so isVisited
      // relies only on existing history.
      if (rememberVisited) {
         cache.put(url, Boolean.TRUE);
         (new WebViewStateTask(TildesApplication.appContext.getContentResolver(), url)).executeOnExecutor(TaskRunner.executor, new Void[0]);
      }
   }
}
