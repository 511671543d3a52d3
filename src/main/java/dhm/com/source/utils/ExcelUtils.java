package dhm.com.source.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.List;

import dhm.com.source.entity.ProjectBean;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes customer lists to an Excel (.xls) file with jxl. initExcel creates the file with its
 * header row; writeObjListToExcel then appends one row per ProjectBean (name, phone, address).
 * Neither shows a toast: the callers report the result themselves.
 */
public class ExcelUtils {

    private static final String TAG = "ExcelUtils";
    private static final String ENCODING = "UTF-8";

    /**
     * Creates (or replaces) the workbook at filePath, making its parent folders, with one sheet
     * named sheetName whose first row holds colNames.
     */
    public static void initExcel(String filePath, String sheetName, String[] colNames) {
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            workbook = Workbook.createWorkbook(file, settings());
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            for (int col = 0; col < colNames.length; col++) {
                sheet.addCell(new Label(col, 0, colNames[col]));
            }
            workbook.write();
        } catch (Exception e) {
            Log.e(TAG, "initExcel failed: " + filePath, e);
        } finally {
            close(workbook);
        }
    }

    /**
     * Appends the list below the rows already in the first sheet of filePath. Entries that are
     * not ProjectBeans are skipped.
     */
    public static <T> void writeObjListToExcel(List<T> objList, String filePath, Context context) {
        if (objList == null || objList.isEmpty()) {
            return;
        }
        Workbook source = null;
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            source = Workbook.getWorkbook(file, settings());
            workbook = Workbook.createWorkbook(file, source, settings());
            WritableSheet sheet = workbook.getSheet(0);
            int row = sheet.getRows();
            for (T obj : objList) {
                if (!(obj instanceof ProjectBean)) {
                    continue;
                }
                ProjectBean bean = (ProjectBean) obj;
                sheet.addCell(new Label(0, row, StringUtil.preventNull(bean.getName())));
                sheet.addCell(new Label(1, row, StringUtil.preventNull(bean.getPhone())));
                sheet.addCell(new Label(2, row, StringUtil.preventNull(bean.getAddress())));
                row++;
            }
            workbook.write();
        } catch (Exception e) {
            Log.e(TAG, "writeObjListToExcel failed: " + filePath, e);
        } finally {
            close(workbook);
            if (source != null) {
                source.close();
            }
        }
    }

    private static WorkbookSettings settings() {
        WorkbookSettings settings = new WorkbookSettings();
        settings.setEncoding(ENCODING);
        return settings;
    }

    private static void close(WritableWorkbook workbook) {
        if (workbook == null) {
            return;
        }
        try {
            workbook.close();
        } catch (Exception e) {
            Log.e(TAG, "close failed", e);
        }
    }
}
