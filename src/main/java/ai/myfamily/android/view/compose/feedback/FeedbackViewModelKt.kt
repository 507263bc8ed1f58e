package ai.myfamily.android.view.compose.feedback
