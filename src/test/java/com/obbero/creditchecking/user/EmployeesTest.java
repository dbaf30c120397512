/*
 * Tests the company employee list and the add/edit form against the test server. A company account
 * logs in, then employees are added, edited and deleted either through the screens or directly by
 * posting to /Company endpoints. The list screen is then checked for rows, paging and refused
 * requests. Row contents are read from the recycler rows. Saves are detected by the form
 * finishing, and server state is checked with /Company/empList.
 */
package com.obbero.creditchecking.user;

import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.obbero.creditchecking.R;
import com.obbero.creditchecking.ui.user.AddUserActivity;
import com.obbero.creditchecking.ui.user.PersonListActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EmployeesTest extends UserTest {

    /** Employees: from the user center an employee is added, edited and deleted. */
    @Test
    public void employeeAddedEditedDeleted() throws Exception {
        String phone = registerCompany("赵六", "示例资产");
        click(userTab(loginAs(phone, false)).getView(), R.id.company_user);
        ActivityController<PersonListActivity> screen = openedController(PersonListActivity.class);
        PersonListActivity list = screen.get();
        // The list helper is called on every check before reading the recycler's shown texts,
        // until the empty-state text appears.
        waitFor("the empty list", () -> { list(list); return shownTexts(list.findViewById(R.id.recyclerView)).contains("暂无数据"); });

        click(list, R.id.add_new_user);
        String staff = newPhone();
        AddUserActivity add = opened(AddUserActivity.class);
        ((TextView) add.findViewById(R.id.register_name)).setText("王五");
        ((TextView) add.findViewById(R.id.register_phone)).setText(staff);
        click(add, R.id.register_btn);
        waitFor("the employee saved", add::isFinishing);
        // The list screen is brought back through its controller before its rows are counted, as
        // again after the edit.
        back(screen);
        waitFor("the new row", () -> rows(list) == 1);
        assertEquals("王五", text(row(list, 0), R.id.person_name));
        assertEquals(staff, text(row(list, 0), R.id.person_phone));

        click(row(list, 0), R.id.person_edit);
        AddUserActivity edit = opened(AddUserActivity.class);
        // Opening an existing row gives the edit title and the stored phone, so the same form
        // serves add and edit.
        assertEquals("修改员工资料", text(edit, R.id.toolbar_title));
        assertEquals(staff, text(edit, R.id.register_phone));
        ((TextView) edit.findViewById(R.id.register_name)).setText("王五一");
        // The phone is changed as well as the name, so the edited row must show both new values.
        String moved = newPhone();
        ((TextView) edit.findViewById(R.id.register_phone)).setText(moved);
        click(edit, R.id.register_btn);
        waitFor("the employee edited", edit::isFinishing);
        back(screen);
        waitFor("the edited row", () -> rows(list) == 1 && "王五一".equals(text(row(list, 0), R.id.person_name)));
        assertEquals(moved, text(row(list, 0), R.id.person_phone));

        click(row(list, 0), R.id.person_delete);
        waitFor("the row deleted", () -> rows(list) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the last delete, the server's empList data is JSON null rather than an empty
        // array.
        assertTrue(post(session(phone), "/Company/empList").get("data").isJsonNull());
    }

    /** Employees: delete tapped twice on a row; the refused second request leaves the other employee listed. */
    @Test
    public void refusedDeleteKeepsRow() throws Exception {
        String phone = registerCompany("孙八", "示例小贷");
        String sid = session(phone);
        // Two employees are added directly on the server, so the screen only has to load them.
        for (int i = 1; i <= 2; i++) post(sid, "/Company/addEmployee", "username", "员工" + i, "phone", newPhone());
        loginAs(phone, false);
        PersonListActivity list = start(PersonListActivity.class, null);
        waitFor("the list", () -> rows(list) == 2);
        View delete = row(list, 0).findViewById(R.id.person_delete);
        // Both clicks target the same row, sending two deletes for one employee. Waiting until no
        // calls are running lets both replies arrive before counting.
        delete.performClick();
        delete.performClick();
        waitFor("both replies", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Row 0 held the newest employee, 员工2. One row left, showing 员工1, means the refused second
        // delete removed nothing else.
        assertEquals(1, rows(list));
        assertEquals("员工1", text(row(list, 0), R.id.person_name));
    }

    /** Employees: the list pages ten at a time as it is scrolled. */
    @Test
    public void employeeListPages() throws Exception {
        String phone = registerCompany("钱七", "示例担保");
        String sid = session(phone);
        // Twelve employees give a first page of ten, newest first, with 员工12 at row 0. After
        // scrolling, the second page adds two, putting 员工1 at row 11.
        for (int i = 1; i <= 12; i++) {
            post(sid, "/Company/addEmployee", "username", "员工" + i, "phone", newPhone());
        }
        loginAs(phone, false);
        PersonListActivity list = start(PersonListActivity.class, null);
        waitFor("the first page", () -> rows(list) == 10);
        assertEquals("员工12", text(row(list, 0), R.id.person_name));
        scrollToEnd(list);
        waitFor("the second page", () -> rows(list) == 12);
        assertEquals("员工1", text(row(list, 11), R.id.person_name));
    }

    /** Employees: the add form's checks and the server's refusals keep the form open. */
    @Test
    public void addEmployeeChecks() throws Exception {
        String phone = registerCompany("周九", "示例典当");
        loginAs(phone, false);
        AddUserActivity add = start(AddUserActivity.class, null);
        // Each case is name, phone and expected toast: a blank name with a valid phone, then a
        // valid name with the five-digit phone 12345.
        String[][] cases = {{" ", newPhone(), "姓名不能为空"}, {"吴十", "12345", "手机号格式不正确"}};
        for (String[] c : cases) {
            ((TextView) add.findViewById(R.id.register_name)).setText(c[0]);
            ((TextView) add.findViewById(R.id.register_phone)).setText(c[1]);
            click(add, R.id.register_btn);
            waitFor(c[2], () -> c[2].equals(ShadowToast.getTextOfLatestToast()));
            // A refusal must leave the form open for correction.
            assertFalse(add.isFinishing());
        }
    }
}
