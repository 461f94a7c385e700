/*
 * Handles the Enter key for one of two targets chosen by kind. With kind 0 it asks a
 * GroupsFragment to submit its input. With any other kind it turns the search text of a
 * TopicsSortHeader into a search link and opens it. Key code 66 is KeyEvent.KEYCODE_ENTER and
 * action 0 is KeyEvent.ACTION_DOWN, so the work happens on the press only.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.drarelia.android.tildes.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class EnterKeyListener implements View.OnKeyListener
{
    public final int kind;
    public final Object target;
    
    public EnterKeyListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final boolean onKey(final View view, final int n, final KeyEvent keyEvent) {
        final int kind = this.kind;
        boolean b2 = false;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final GroupsFragment fragment = (GroupsFragment)target;
                final List columns = GroupsFragment.GROUP_COLUMNS;
                if (n == 66) {
                    if (keyEvent.getAction() == 0) {
                        fragment.submitInput();
                    }
                    // Both the press and the release of Enter are consumed here, so neither
                    // reaches other handlers.
                    b2 = true;
                }
                return b2;
            }
            default: {
                final TopicsSortHeader topicsSortHeader = (TopicsSortHeader)target;
                // Unlike the kind 0 branch, only the press is consumed; the Enter release returns
                // false.
                if (n == 66 && keyEvent.getAction() == 0) {
                    final TopicsSortHeaderBinding binding = topicsSortHeader.binding;
                    final String query = binding.searchInput.getText().toString();
                    final TopicsFragment fragment2 = topicsSortHeader.host;
                    final String group = fragment2.groupName;
                    final String encode;
                    try {
                        encode = URLEncoder.encode(query, StandardCharsets.UTF_8.name());
                    }
                    catch (final UnsupportedEncodingException e) {
                        // The platform always supports UTF-8, so this branch is not expected to
                        // run.
                        throw new AssertionError(e);
                    }
                    // An empty group name gives a site-wide search link; otherwise the group name
                    // goes into the path to scope the search. URLEncoder turns spaces into plus
                    // signs, so the query "a b" becomes "a+b".
                    MainActivity.launchFromContext(Uri.parse(TextUtils.isEmpty(group)
                            ? "https://tildes.net/search?q={query}".replace("{query}", encode)
                            : "https://tildes.net/~{groupName}/search?q={query}".replace("{groupName}", group)
                            .replace("{query}", encode)), fragment2.requireContext(), null);
                    KeyboardHelper.hideKeyboard(binding.searchInput);
                    b2 = true;
                }
                return b2;
            }
        }
    }
}
