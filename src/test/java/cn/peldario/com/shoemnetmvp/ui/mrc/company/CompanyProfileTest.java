/*
 * Tests the company account's profile and certification screens, opened from the personal tab
 * after launching with the seeded company logged in. Profile fields and lookup picks are saved and
 * then read back by reopening the screen. A new logo is uploaded and fetched from the server's
 * upload path, and a licence image is uploaded before the certification is submitted for review.
 * Rows in the lookup dialogs are chosen with ComTest's clickItem, and photos are supplied through
 * Backend.takePhoto.
 */
package cn.peldario.com.shoemnetmvp.ui.mrc.company;

import static cn.peldario.com.shoemnetmvp.Backend.click;
import static cn.peldario.com.shoemnetmvp.Backend.dialog;
import static cn.peldario.com.shoemnetmvp.Backend.openFromPersonal;
import static cn.peldario.com.shoemnetmvp.Backend.takePhoto;
import static cn.peldario.com.shoemnetmvp.Backend.text;
import static cn.peldario.com.shoemnetmvp.Backend.toast;
import static cn.peldario.com.shoemnetmvp.Backend.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;

import cn.peldario.com.shoemnetmvp.R;
import cn.peldario.com.shoemnetmvp.api.ApiHelper;
import cn.peldario.com.shoemnetmvp.app.AppConstants;
import cn.peldario.com.shoemnetmvp.ui.main.activity.MainActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComAttestationActivity;
import cn.peldario.com.shoemnetmvp.ui.mrc.activity.ComCompanyInfoActivity;

public class CompanyProfileTest extends ComTest {

    /**
     * Taps a lookup field to open its list dialog, then taps the row whose tv_name equals name.
     * clickItem throws AssertionError when no row matches.
     */
    private static void pick(View field, String name) throws InterruptedException {
        click(field);
        clickItem((ListView) dialog().findViewById(R.id.listview), R.id.tv_name, name);
    }

    @Test
    public void theCompanyProfileIsEditedAndSavedWithItsLookups() throws Exception {
        MainActivity main = launchAsCompany();
        ComCompanyInfoActivity info = openFromPersonal(main, R.id.com_company_info, ComCompanyInfoActivity.class);
        // The seeded company's values are shown on opening.
        assertEquals("示例鞋业", text(info, R.id.mrc_name));
        assertEquals("王经理", text(info, R.id.mrc_linkman));
        assertEquals("制鞋", text(info, R.id.mrc_hy));
        assertEquals("民营", text(info, R.id.mrc_pr));
        assertEquals("100-499人", text(info, R.id.mrc_mnum));
        assertEquals("浙江 > 温州 > 鹿城区", text(info, R.id.mrc_addr));

        // Clearing the contact blocks the save with a toast.
        type(info, R.id.mrc_linkman, "");
        click(info.findViewById(R.id.mrc_submit));
        assertEquals("联系人不能为空", toast());
        type(info, R.id.mrc_linkman, "赵经理");
        pick(info.findViewById(R.id.mrc_hy_check), "皮革");
        pick(info.findViewById(R.id.mrc_pr_check), "外资");
        pick(info.findViewById(R.id.mrc_mnum_check), "1-99人");
        click(info.findViewById(R.id.mrc_addr_check));
        // The address dialog's list uses the id listView, unlike the other lookups. The same list
        // serves all three levels, so each tap must refill it with the next level before the next
        // name can be found.
        ListView levels = dialog().findViewById(R.id.listView);
        for (String name : new String[]{"福建", "泉州", "晋江"}) {
            clickItem(levels, R.id.tv_name, name);
        }
        click(info.findViewById(R.id.mrc_submit));
        assertEquals("公司资料已保存", toast());

        // Reopening loads the profile again, proving the edits and lookup picks were saved.
        ComCompanyInfoActivity again = openFromPersonal(main, R.id.com_company_info, ComCompanyInfoActivity.class);
        assertEquals("赵经理", text(again, R.id.mrc_linkman));
        assertEquals("皮革", text(again, R.id.mrc_hy));
        assertEquals("外资", text(again, R.id.mrc_pr));
        assertEquals("1-99人", text(again, R.id.mrc_mnum));
        assertEquals("福建 > 泉州 > 晋江", text(again, R.id.mrc_addr));
    }

    @Test
    public void aNewLogoIsUploadedAndServedAsTheCompanysLogo() throws Exception {
        MainActivity main = launchAsCompany();
        ComCompanyInfoActivity info = openFromPersonal(main, R.id.com_company_info, ComCompanyInfoActivity.class);
        takePhoto(info, info.findViewById(R.id.mrc_logo_check));
        assertEquals("Logo修改成功", toast());

        // Reads the edit info straight from the API with the current token. blockingFirst waits
        // for the answer.
        String logo = ApiHelper.getMrcService().getComEditInfo(AppConstants.TOKEN).blockingFirst().data.getLogo();
        // The stored logo must point under the server's upload path.
        assertTrue(logo, logo.startsWith(server.url() + "mrc/upload/"));
        Bitmap served;
        try (InputStream in = new URL(logo).openStream()) {
            served = android.graphics.BitmapFactory.decodeStream(in);
        }
        // The served image must decode to 30 by 30 pixels.
        assertArrayEquals(new int[]{30, 30}, new int[]{served.getWidth(), served.getHeight()});
    }

    @Test
    public void certificationUploadsTheLicenceAndIsSubmittedForReview() throws Exception {
        MainActivity main = launchAsCompany();
        ComAttestationActivity cert = openFromPersonal(main, R.id.com_attestation, ComAttestationActivity.class);
        // The seeded company is already certified, so submit stays hidden until a new licence
        // image is uploaded.
        assertEquals("企业已认证", text(cert, R.id.mrc_rz_msg));
        EditText name = cert.findViewById(R.id.mrc_com_name);
        assertEquals("示例鞋业", name.getText().toString());
        View submit = cert.findViewById(R.id.mrc_rz_sumbit);
        assertEquals(View.GONE, submit.getVisibility());

        name.setText("");
        click(submit);
        assertEquals("公司名称不能为空", toast());
        // Uploading an image makes the submit button visible.
        takePhoto(cert, cert.findViewById(R.id.mrc_rz_restart));
        assertEquals("图片上传成功", toast());
        assertEquals(View.VISIBLE, submit.getVisibility());
        name.setText("示例鞋业有限公司");
        click(submit);
        assertEquals("认证资料已提交，请等待审核", toast());
        // Submitting finishes the screen with RESULT_OK. Reopening then shows the pending-review
        // message and the new company name.
        assertTrue(cert.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());

        ComAttestationActivity again = openFromPersonal(main, R.id.com_attestation, ComAttestationActivity.class);
        assertEquals("营业执照已上传，请耐心等待审核", text(again, R.id.mrc_rz_msg));
        assertEquals("示例鞋业有限公司", text(again, R.id.mrc_com_name));
    }
}
