/*
 * Maps the share module's bound layouts to their binding classes for the data-binding runtime. A
 * layout resource id first becomes a small internal code through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against one exact "layout/<name>_0" string before
 * it builds the binding. getLayoutId goes the other way, from such a tag to the resource id, and
 * convertBrIdToString gives binding-variable names by id. collectDependencies returns three more
 * mappers for the runtime to use beside this one.
 */
package com.allaria.share;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.databinding.ShareActivityArticleInfoBindingImpl;
import com.allaria.share.databinding.ShareActivityArticleInfoBakBindingImpl;
import com.allaria.share.databinding.ShareActivityCoursePlayBindingImpl;
import com.allaria.share.databinding.ShareCourseNoBuyHealthFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseNoBuyNoHealthFragmentBindingImpl;
import com.allaria.share.databinding.ShareHomeFragment1BindingImpl;
import com.allaria.share.databinding.ShareActivityPersenalHomeBindingImpl;
import com.allaria.share.databinding.ShareActivityQAInfoBindingImpl;
import com.allaria.share.databinding.ShareActivityTrendInfoBindingImpl;
import com.allaria.share.databinding.ShareFragmentListBindingImpl;
import com.allaria.share.databinding.ShareVideoFragmentBindingImpl;
import com.allaria.share.databinding.ShareActivityPatientSearchBindingImpl;
import com.allaria.share.databinding.ShareSearchPatientAllFragmentBindingImpl;
import com.allaria.share.databinding.ShareSearchPatientFragmentBindingImpl;
import com.allaria.share.databinding.ShareCourseBuyFragmentBindingImpl;
import com.allaria.share.databinding.ShareActivityCourseCasherBindingImpl;

import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the community module: its bound layouts and variables, then the
 * mappers of the modules it uses.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal codes run from 1 to 16. They only need to be positive and distinct, because 0 is
   * what the lookup answers for a layout it does not know.
   */
  private static final int LAYOUT_SHAREACTIVITYARTICLEINFO = 1;

  private static final int LAYOUT_SHAREACTIVITYARTICLEINFOBAK = 2;

  private static final int LAYOUT_SHAREACTIVITYCOURSEPLAY = 3;

  private static final int LAYOUT_SHARECOURSENOBUYHEALTHFRAGMENT = 4;

  private static final int LAYOUT_SHARECOURSENOBUYNOHEALTHFRAGMENT = 5;

  private static final int LAYOUT_SHAREHOMEFRAGMENT1 = 6;

  private static final int LAYOUT_SHAREACTIVITYPERSENALHOME = 7;

  private static final int LAYOUT_SHAREACTIVITYQAINFO = 8;

  private static final int LAYOUT_SHAREACTIVITYTRENDINFO = 9;

  private static final int LAYOUT_SHAREFRAGMENTLIST = 10;

  private static final int LAYOUT_SHAREVIDEOFRAGMENT = 11;

  private static final int LAYOUT_SHARESEARCHPATIENTFRAGMENT = 12;

  private static final int LAYOUT_SHARESEARCHPATIENTALLFRAGMENT = 13;

  private static final int LAYOUT_SHAREACTIVITYPATIENTSEARCH = 14;

  private static final int LAYOUT_SHARECOURSEBUYFRAGMENT = 15;

  private static final int LAYOUT_SHAREACTIVITYCOURSECASHER = 16;

  /**
   * Keys are R.layout ids and values are the internal codes. A capacity of 16 matches the sixteen
   * layouts, so the static block fills it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // This block runs once, when the class loads. Every R.layout id here must be distinct, because
    // a repeated key would overwrite the earlier code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_article_info, LAYOUT_SHAREACTIVITYARTICLEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_article_info_bak, LAYOUT_SHAREACTIVITYARTICLEINFOBAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_course_play, LAYOUT_SHAREACTIVITYCOURSEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_course_no_buy_health_fragment, LAYOUT_SHARECOURSENOBUYHEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_course_no_buy_no_health_fragment, LAYOUT_SHARECOURSENOBUYNOHEALTHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_home_fragment1, LAYOUT_SHAREHOMEFRAGMENT1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_persenal_home, LAYOUT_SHAREACTIVITYPERSENALHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_q_a_info, LAYOUT_SHAREACTIVITYQAINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_trend_info, LAYOUT_SHAREACTIVITYTRENDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_fragment_list, LAYOUT_SHAREFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_video_fragment, LAYOUT_SHAREVIDEOFRAGMENT);
    // The put order does not matter, since each entry pairs a resource id with its code. For
    // example, share_activity_patient_search is added twelfth but gets code 14.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_patient_search, LAYOUT_SHAREACTIVITYPATIENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_search_patient_all_fragment, LAYOUT_SHARESEARCHPATIENTALLFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_search_patient_fragment, LAYOUT_SHARESEARCHPATIENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_course_buy_fragment, LAYOUT_SHARECOURSEBUYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.allaria.share.R.layout.share_activity_course_casher, LAYOUT_SHAREACTIVITYCOURSECASHER);
  }

  /**
   * Serves a layout whose binding is built from one root view, with the given component passed on
   * to the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for an id that is not in the table. Layouts of other modules
    // therefore skip the tag check and reach return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only a tagged root can be matched; a known layout whose root has no tag is an error here,
      // not a null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout. A view of share_fragment_list
      // tagged "layout/share_fragment_list_0" gets a ShareFragmentListBindingImpl, and any other
      // tag throws IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_SHAREACTIVITYARTICLEINFO: {
          // equals is called on the literal, so a tag that is not a String compares false and
          // reaches the exception rather than failing on a cast.
          if ("layout/share_activity_article_info_0".equals(tag)) {
            return new ShareActivityArticleInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_article_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYARTICLEINFOBAK: {
          if ("layout/share_activity_article_info_bak_0".equals(tag)) {
            return new ShareActivityArticleInfoBakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_article_info_bak is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYCOURSEPLAY: {
          if ("layout/share_activity_course_play_0".equals(tag)) {
            return new ShareActivityCoursePlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_course_play is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSENOBUYHEALTHFRAGMENT: {
          if ("layout/share_course_no_buy_health_fragment_0".equals(tag)) {
            return new ShareCourseNoBuyHealthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_no_buy_health_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSENOBUYNOHEALTHFRAGMENT: {
          if ("layout/share_course_no_buy_no_health_fragment_0".equals(tag)) {
            return new ShareCourseNoBuyNoHealthFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_no_buy_no_health_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREHOMEFRAGMENT1: {
          if ("layout/share_home_fragment1_0".equals(tag)) {
            return new ShareHomeFragment1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_home_fragment1 is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYPERSENALHOME: {
          if ("layout/share_activity_persenal_home_0".equals(tag)) {
            return new ShareActivityPersenalHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_persenal_home is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYQAINFO: {
          if ("layout/share_activity_q_a_info_0".equals(tag)) {
            return new ShareActivityQAInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_q_a_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYTRENDINFO: {
          if ("layout/share_activity_trend_info_0".equals(tag)) {
            return new ShareActivityTrendInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_trend_info is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREFRAGMENTLIST: {
          if ("layout/share_fragment_list_0".equals(tag)) {
            return new ShareFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREVIDEOFRAGMENT: {
          if ("layout/share_video_fragment_0".equals(tag)) {
            return new ShareVideoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYPATIENTSEARCH: {
          if ("layout/share_activity_patient_search_0".equals(tag)) {
            return new ShareActivityPatientSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_patient_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARESEARCHPATIENTALLFRAGMENT: {
          if ("layout/share_search_patient_all_fragment_0".equals(tag)) {
            return new ShareSearchPatientAllFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_search_patient_all_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARESEARCHPATIENTFRAGMENT: {
          if ("layout/share_search_patient_fragment_0".equals(tag)) {
            return new ShareSearchPatientFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_search_patient_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOURSEBUYFRAGMENT: {
          if ("layout/share_course_buy_fragment_0".equals(tag)) {
            return new ShareCourseBuyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_course_buy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREACTIVITYCOURSECASHER: {
          if ("layout/share_activity_course_casher_0".equals(tag)) {
            return new ShareActivityCourseCasherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_activity_course_casher is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper has no binding for the layout id.
    return null;
  }

  /**
   * The array form serves a layout bound to several root views. Its switch has no cases, so no
   * layout of this module is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array answers null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. For a known layout, a missing tag throws, and any tag
      // at all ends in null because no case matches.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same as an unknown tag, so 0 always means no layout.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, so an unknown tag gives 0 instead of a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get answers null for any id outside 0 to 6, and that null is returned as it is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds new mapper instances on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.allaria.library.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested class, so it is built only when convertBrIdToString first touches
   * it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 is "_all", and ids 1 to 6 are the variable names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "net");
      sKeys.put(3, "text");
      sKeys.put(4, "utils");
      sKeys.put(5, "view");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * The reverse of getDataBinder's switch: each key is the same tag string a case compares
   * against, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 16 is for the sixteen tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // For example, "layout/share_activity_article_info_0" gives the share_activity_article_info
      // resource id. INTERNAL_LAYOUT_ID_LOOKUP maps that id to code 1, which getDataBinder builds
      // as ShareActivityArticleInfoBindingImpl.
      sKeys.put("layout/share_activity_article_info_0", com.allaria.share.R.layout.share_activity_article_info);
      sKeys.put("layout/share_activity_article_info_bak_0", com.allaria.share.R.layout.share_activity_article_info_bak);
      sKeys.put("layout/share_activity_course_play_0", com.allaria.share.R.layout.share_activity_course_play);
      sKeys.put("layout/share_course_no_buy_health_fragment_0", com.allaria.share.R.layout.share_course_no_buy_health_fragment);
      sKeys.put("layout/share_course_no_buy_no_health_fragment_0", com.allaria.share.R.layout.share_course_no_buy_no_health_fragment);
      sKeys.put("layout/share_home_fragment1_0", com.allaria.share.R.layout.share_home_fragment1);
      sKeys.put("layout/share_activity_persenal_home_0", com.allaria.share.R.layout.share_activity_persenal_home);
      sKeys.put("layout/share_activity_q_a_info_0", com.allaria.share.R.layout.share_activity_q_a_info);
      sKeys.put("layout/share_activity_trend_info_0", com.allaria.share.R.layout.share_activity_trend_info);
      sKeys.put("layout/share_fragment_list_0", com.allaria.share.R.layout.share_fragment_list);
      sKeys.put("layout/share_video_fragment_0", com.allaria.share.R.layout.share_video_fragment);
      sKeys.put("layout/share_activity_patient_search_0", com.allaria.share.R.layout.share_activity_patient_search);
      sKeys.put("layout/share_search_patient_all_fragment_0", com.allaria.share.R.layout.share_search_patient_all_fragment);
      sKeys.put("layout/share_search_patient_fragment_0", com.allaria.share.R.layout.share_search_patient_fragment);
      sKeys.put("layout/share_course_buy_fragment_0", com.allaria.share.R.layout.share_course_buy_fragment);
      sKeys.put("layout/share_activity_course_casher_0", com.allaria.share.R.layout.share_activity_course_casher);
    }
  }
}
